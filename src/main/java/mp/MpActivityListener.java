package mp;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.braintreegateway.encryption.Braintree;

import mp.lib.bf;
import mp.lib.bw;
import mp.lib.model.a;
import mp.lib.model.p;

/**
 * This class defines custom actions, that should be performed in application, when some event is occurred in the payment view.
 * Events are delivered as URL strings and this listener performs actions accordingly.
 */
class MpActivityListener implements bw {
    
    /** The activity. */
    final MpActivity activity;
    
    /**
     * Instantiates a new mp activity listener.
     * 
     * @param activity
     *            the activity
     */
    MpActivityListener(MpActivity activity) { this.activity = activity; }
    
    
    /* (non-Javadoc)
     * @see mp.lib.bw#a(mp.lib.model.a)
     */
    public void a(a action) {
        bf.a.a("Action: " + action.b());
        // A p action shows dialog 0 and is handed on with activity.d and r_2; any other action
        // first discards dialog 1.
        if (action instanceof p) {
            activity.showDialog(0);
            activity.t.a((p) action, activity.d, activity.r_2);
        }
        else {
            activity.removeDialog(1);
            activity.t.a(action);
        }
    }

    /* (non-Javadoc)
     * @see mp.lib.bw#a(java.lang.String)
     */
    public void a(String event) {
        bf.a.a("Event: " + event);

        
        // Events match case-insensitively; an event matching none of these branches is ignored.
        if (event.equalsIgnoreCase("fortumo:dialog/terms")) {
            // Built here and shown directly, not through showDialog, so the x key listener is
            // attached each time.
            Dialog dialog = activity.a(-1);
            dialog.setOnKeyListener(MpActivity.x);
            dialog.show();
        }
        else if (event.equalsIgnoreCase("fortumo:dialog/help"))
        	activity.showDialog(4);
        else if (event.equalsIgnoreCase("fortumo:dialog/action")) {
            // Removing first discards the cached managed dialog, so showDialog builds dialog 1
            // anew.
            activity.removeDialog(1);
            activity.showDialog(1);
        }
        else if (event.equalsIgnoreCase("fortumo:dialog/restart")) {
            activity.removeDialog(1);
            activity.u();
        }
        else if (event.equalsIgnoreCase("fortumo:finish")) {
            activity.a(activity.d);
        }
        else if (event.equalsIgnoreCase("fortumo:dialog/state")) {
            activity.showDialog(16);

        }
       
        else if ((event.indexOf("http://") == 0) || (event.indexOf("https://") == 0)) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(event)));
            }catch (Exception e) {bf.a.b("Bad url", e);}
        }
    }

    public Braintree a() {
        // Returns null when there is no key or the Braintree constructor throws.
        if (activity.e != null && activity.e.p() != null) {
            try {
                return new Braintree(activity.e.p());
            }
            catch (Exception e) {bf.a.b("Bad key", e);}
        }
        return null;
    }

}
