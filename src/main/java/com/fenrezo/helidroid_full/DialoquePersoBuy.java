/*
 * Offers two billing actions, buying the removeads item or restoring earlier purchases, plus a
 * cancel button. Each action first sets Config.isBuying to record which one was started, then
 * calls the billing library. A NullPointerException from either call is caught and shown to the
 * user through a DialoquePerso2 in message mode. The dialog closes after either action, whether or
 * not the call failed.
 */
package com.fenrezo.helidroid_full;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;

import net.robotmedia.billing.BillingController;

/**
 * The Class DialoquePersoBuy
 * This class create the dialog used to buy the ad removal or restore purchases
 */
public class DialoquePersoBuy extends Dialog implements View.OnClickListener {
    
	ImageButton Annuler ;
    Button OK;
    Button Restore;
    Context context;
    
    /**
     * The DialoquePersoBuy
     *
     * @param context the context
     */
    public DialoquePersoBuy(Context context) {
        super(context);
        this.context = context;
    }

    /* (non-Javadoc)
     * @see android.app.Dialog#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.diagbuy);
        OK = (Button) findViewById(R.id.btok);
        OK.setOnClickListener(this);
        
        Restore = (Button) findViewById(R.id.btrestore);
        Restore.setOnClickListener(this);
        
        Annuler = (ImageButton) findViewById(R.id.btcancel);
        Annuler.setOnClickListener(this);        
    }

    /** Called on dialog click */
    public void onClick(View v) {
        if(v == Annuler){
            dismiss();            
        }
        if(v == OK){
       	 try 
    		{
       		 // Set before the request, so the flag is already true even if requestPurchase throws.
       		 Config.isBuying = true;
       		 // Asks the billing library to buy the item with id removeads, using this dialog's
       		 // context.
       		 BillingController.requestPurchase(context, "removeads", true, "Helidroid");
    		} catch (NullPointerException e)
    		{
    			DialoquePerso2 dialog = new DialoquePerso2(context, 2,"Strange error, maybe you have not accept the Market EULA... Please contact me if it still doesn't work !");
    			dialog.getWindow();                                 
    		    // The no-title feature must be requested before the content view is set;
    		    // DialoquePerso2 sets its content in onCreate, which runs during show, so this
    		    // order works.
    		    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);                                
    		    dialog.getWindow().setType(android.R.style.Theme_Light);                                 
    		    dialog.show();
    		}
       	 // Runs after the try/catch, so the buy dialog closes whether the purchase request
       	 // succeeded or the error dialog was shown.
       	 dismiss();
        }
        if(v == Restore){
        	 try 
     		{
        		 // Cleared before restoring, so the flag does not stay true from an earlier
        		 // purchase attempt.
        		 Config.isBuying = false;
        		 BillingController.restoreTransactions(context);
     		} catch (NullPointerException e)
     		{
     			DialoquePerso2 dialog = new DialoquePerso2(context, 2,"Strange error, maybe you have not accept the Market EULA... Please contact me if it still doesn't work !");
     			dialog.getWindow();                                 
     		    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);                                
     		    dialog.getWindow().setType(android.R.style.Theme_Light);                                 
     		    dialog.show();
     		}
        	 // As with the purchase path, the dialog closes even after a failed restore.
        	 dismiss();
         }
        
    }

}
