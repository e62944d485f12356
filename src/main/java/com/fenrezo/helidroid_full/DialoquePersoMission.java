/*
 * Shows the briefing for one mission from Config.missionsList: its image, whether the helicopter
 * can explode, the mission title and up to four objective lines. onCreate clears the pad, gyro and
 * controller input flags. The launch button pressed sets one of them and then calls
 * acceuil.launchMission, so cancelling leaves all three false. The tutorial (Id 0) hides the pad
 * choice, and a connected controller replaces every choice with the single controller button.
 */
package com.fenrezo.helidroid_full;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The Class DialoquePersoMission
 * This class create the dialog used to present the mission as well as needed items.
 */
public class DialoquePersoMission extends Dialog implements View.OnClickListener {
    
	ImageButton Annuler ;
    Button OK;
    Button OKpad;
    Button OKzeemote;
    private MissionItem missionItem;
    private Acceuil acceuil;   
    private int nMission;
    
    /**
     * The DialoquePersoMission
     *
     * @param acceuil the acceuil
     * @param nMission the mission
     */
    public DialoquePersoMission(Acceuil acceuil, int nMission) {
        super(acceuil);
        this.acceuil = acceuil;
        // Read once at construction; an index past the list's end throws here, before the dialog
        // is shown.
        this.missionItem = Config.missionsList.get(nMission);
        this.nMission = nMission;
    }

    /* (non-Javadoc)
     * @see android.app.Dialog#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.diagmission);
        
        // Clearing all three input flags here means only the button pressed in onClick decides the
        // input mode.
        Config.System_Zeemote = false;
        Config.System_Gyro = false;
        Config.System_Pad = false;
        
        OK = (Button) findViewById(R.id.btok);
        OK.setOnClickListener(this);
        
        OKpad = (Button) findViewById(R.id.btokpad);
        OKpad.setOnClickListener(this);        
        
        OKzeemote = (Button) findViewById(R.id.btokzeemote);
        OKzeemote.setOnClickListener(this);    
        
        Annuler = (ImageButton) findViewById(R.id.btcancel);
        Annuler.setOnClickListener(this);  
        
        ImageView iv = (ImageView)findViewById(R.id.image);  
        iv.setImageResource(missionItem.Img);
        
        ImageView iv1 = (ImageView)findViewById(R.id.immo);        
        TextView tmp = ((TextView)findViewById(R.id.immotitre));
        // An explosion-enabled mission is shown as not immortal, and any other mission as
        // immortal.
        if(missionItem.isExplosion)
        {
        	iv1.setImageResource(R.drawable.notimmo);
            tmp.setText("  : NOT Immortal");
        }
        else
        {
        	iv1.setImageResource(R.drawable.immo);
            tmp.setText("  : Immortal");
        }
        tmp = ((TextView)findViewById(R.id.nbMission));
        // Index 0 is labelled Tutorial; any other index shows its number, so 3 gives "Mission 3".
        if(nMission == 0)
        	tmp.setText("Tutorial");
        else
            tmp.setText("Mission " + String.valueOf(nMission));
        
        tmp = ((TextView)findViewById(R.id.titre1));
        tmp.setText(missionItem.strType);
        
        tmp = ((TextView)findViewById(R.id.titre2));
        // An empty objective uses GONE rather than INVISIBLE, so its line takes no space and the
        // remaining lines close up. Each objective string must be non-null, or equals throws.
        if(!missionItem.strObj1.equals("")) 
        {
        	tmp.setVisibility(View.VISIBLE);
        	tmp.setText(missionItem.strObj1);
        }
        else
        	tmp.setVisibility(View.GONE);
        
        tmp = ((TextView)findViewById(R.id.titre3));
        if(!missionItem.strObj2.equals("")) 
        {
        	tmp.setVisibility(View.VISIBLE);
        	tmp.setText(missionItem.strObj2);
        }
        else
        	tmp.setVisibility(View.GONE);
        
        tmp = ((TextView)findViewById(R.id.titre4));
        if(!missionItem.strObj3.equals("")) 
        {
        	tmp.setVisibility(View.VISIBLE);
        	tmp.setText(missionItem.strObj3);
        }
        else
        	tmp.setVisibility(View.GONE);
        
        // The titre6 view takes strObj5 under the same empty-means-hidden rule.
        tmp = ((TextView)findViewById(R.id.titre6));
        if(!missionItem.strObj5.equals("")) 
        {
        	tmp.setVisibility(View.VISIBLE);
        	tmp.setText(missionItem.strObj5);
        }
        else
        	tmp.setVisibility(View.GONE);
        
        //Tuto, enleve le choix du mode de gestion
        if(missionItem.Id == 0) 
        {
        	// The tutorial hides the pad button and relabels OK as Go, so gyro becomes its only
        	// launch choice unless a controller is connected.
        	OKpad.setVisibility(View.GONE);
        	OK.setText("Go");
        }
        
        //si la manette est connecte
        if(Config.System_Zeemote_Connected)
        {
        	// Checked after the tutorial branch, so a connected controller overrides it and hides
        	// both OK and the pad button.
        	OKpad.setVisibility(View.GONE);
        	OK.setVisibility(View.GONE);
        	OKzeemote.setVisibility(View.VISIBLE);
        }
        
    }

    /** Called on dialog click */
    public void onClick(View v) {
        if(v == Annuler){
            dismiss();            
        }
        if(v == OK){
           // Each launch path closes the dialog, sets its input flag, then calls launchMission, so
           // the flag is in place before the mission starts.
           dismiss();
           // OK becomes the controller launch if one connected after the buttons were laid out;
           // otherwise it selects gyro input.
           if(Config.System_Zeemote_Connected)
        	   Config.System_Zeemote = true;
           else
           Config.System_Gyro = true;
           acceuil.launchMission(nMission);
        }
        if(v == OKpad){
            dismiss();
            // The pad flag was cleared in onCreate and is set again only here.
            Config.System_Pad = true;
            acceuil.launchMission(nMission);
         }
        if(v == OKzeemote){
            dismiss();
            Config.System_Zeemote = true;
            acceuil.launchMission(nMission);
         }
    }

}
