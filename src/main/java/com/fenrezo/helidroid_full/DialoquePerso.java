package com.fenrezo.helidroid_full;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * The Class DialoquePerso
 */
public class DialoquePerso extends Dialog implements View.OnClickListener {
    
    View Annuler ;
    Context context;
    private Acceuil acceuil;
    /**
     * -1 means no mission dialog follows; any other value is a mission index.
     */
    private int nMission;
    
    /**
     * The DialoquePerso
     *
     * @param acceuil the acceuil
     * @param nMission the mission
     */
    public DialoquePerso(Acceuil acceuil, int nMission) {
        super(acceuil);
        this.acceuil = acceuil;
        this.nMission = nMission;
    }

    /* (non-Javadoc)
     * @see android.app.Dialog#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.diag);
        Annuler = findViewById(R.id.all);
        Annuler.setOnClickListener(this);
    }

    /** Called on dialog click */
    public void onClick(View v) {
       dismiss();
    }
    
    /* (non-Javadoc)
     * @see android.app.Dialog#onStop()
     */
    public void onStop ()
    {
    	super.onStop();
    	//Open the mission dialog
    	if(nMission != -1)
    		acceuil.launchDialogMisison(nMission);
    }

}
