/*
 * Shows a small message dialog from the diag2 layout with two text lines and one OK button that
 * closes it. Mode 1 fills both lines with fixed credit and contact text and ignores str. Any other
 * mode clears the first line and shows str in the second; DialoquePersoBuy uses mode 2 this way
 * for its error message.
 */
package com.fenrezo.helidroid_full;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * The Class DialoquePerso2
 */
public class DialoquePerso2 extends Dialog implements View.OnClickListener {
    
    Button Annuler ;
    String str;
    int mode;
    Context context;
    
    /**
     * The DialoquePerso2
     *
     * @param context the context
     * @param mode the mode
     * @param str the string
     */
    public DialoquePerso2(Context context, int mode, String str) {
        super(context);
        this.str = str;
        this.mode = mode;
        this.context = context;
    }

    /* (non-Javadoc)
     * @see android.app.Dialog#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.diag2);
        
        // Only mode 1 is special-cased; every other value, including 0 and 2, falls through to the
        // message layout.
        if(mode == 1)
        {
	        ((TextView)findViewById(R.id.titre1)).setText("Game Studio \u00a9 2011");
	        ((TextView)findViewById(R.id.titre2)).setText("contact@game-studio.example");
        }
        else
        {
	        ((TextView)findViewById(R.id.titre1)).setText("");
	        ((TextView)findViewById(R.id.titre2)).setText(str);
        }
        Annuler = (Button) findViewById(R.id.btok);
        Annuler.setOnClickListener(this);
    }

    /** Called on dialog click */
    public void onClick(View v) {
        // Only the OK button is registered, but the check keeps any other view from closing the
        // dialog.
        if(v == Annuler){
            dismiss();
        }
    }

}
