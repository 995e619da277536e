/*
 * Broadcast receiver that matches incoming SMS against pending payments loaded by t. Each message
 * body is checked for every payment's MT id and code, their alternates, and the sender strings. A
 * primary or alternate match reports the primary value back to t, and t.h() is called once at the
 * end if a match or an exception occurred. Nothing is done for a different intent action, when
 * MpUtils reports broadcasts disabled, or when there are no pending payments.
 */
package mp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import mp.lib.bf;
import mp.lib.model.t;

/**
 * <p>
 * MpSMSReceiver intercepts incoming SMS messages and verifies if they contain confirmation keys for pending payments.
 * Matched payments are updated and the pending payment list is refreshed.
 * </p>
 */
public class MpSMSReceiver extends BroadcastReceiver {

    /* (non-Javadoc)
     * @see android.content.BroadcastReceiver#onReceive(android.content.Context, android.content.Intent)
     */
    public void onReceive(Context context, Intent intent) {
    	bf.a.a("MpSMSReceiver : onReceive");
    	
        // Only the SMS-received action is handled; any other intent is logged and ignored.
        if (!Telephony.Sms.Intents.SMS_RECEIVED_ACTION.equals(intent.getAction())) 
        	bf.c("mp.MpSMSReceiver.onReceive(Context, Intent) can be called only with \"android.provider.Telephony.SMS_RECEIVED\" intent. Pleas check your manifest file.");
        else {
            if (!MpUtils.isPaymentBroadcastEnabled(context)) bf.c("Broadcast is disabled, there is no sense, to countinue.");
            else {
                // t loads the pending payments for this context, and a() gives their count.
                final t payments = new t(context);
                
                if (payments.a() == 0) bf.a.a("There is no pending payments. Just ignore message.");
                else {
                    // The arrays are read once up front and indexed together by i below, so each
                    // must hold at least pCount entries.
                    final int pCount = payments.a();
                    final String[] paymentCodes = payments.b();
                    final String[] paymentMTIds = payments.c();
                    final String[] paymentSenders = payments.f();
                    final String[] paymentCodes2 = payments.d();
                    final String[] paymentMTIds2 = payments.e();
                    
                    boolean messageReceived = false;
                    
                    try {
                        // The "pdus" extra holds one raw PDU per SMS part. A missing extras bundle
                        // or pdus value throws here and lands in the catch.
                        Object[] pdus = (Object[])intent.getExtras().get("pdus");
                        for (Object pdu : pdus) {
                            // Each PDU's body is matched on its own, so every key is searched
                            // within a single part.
                            SmsMessage message = SmsMessage.createFromPdu((byte[])pdu);

                            for (int i = 0; i < pCount; i++) {
                                // Empty or null ids are skipped so that they never count as a
                                // match.
                                if (!TextUtils.isEmpty(paymentMTIds[i])) {
                                    if (message.getMessageBody().contains(paymentMTIds[i])) {
                                        payments.b(paymentMTIds[i]);
                                        messageReceived = true;
                                    } 
                                    else if(!TextUtils.isEmpty(paymentMTIds2[i]) && message.getMessageBody().contains(paymentMTIds2[i])) {
                                        payments.b(paymentMTIds[i]);
                                        messageReceived = true;                                        
                                    }
                                }
                                // Codes follow the same primary-then-alternate rule, reported
                                // through a() instead of b().
                                if (!TextUtils.isEmpty(paymentCodes[i])) {
                                    if (message.getMessageBody().contains(paymentCodes[i])) {
                                        payments.a(paymentCodes[i]);
                                        messageReceived = true;
                                    } 
                                    else if(!TextUtils.isEmpty(paymentCodes2[i]) && message.getMessageBody().contains(paymentCodes2[i])) {
                                        payments.a(paymentCodes[i]);
                                        messageReceived = true;                                        
                                    }
                                }
                            }
                            
                            // Sender strings are searched in the body, not the originating
                            // address, and each hit passes the full body to t. These hits do not
                            // set messageReceived, so on their own they do not trigger h().
                            for (String sms : paymentSenders) {
                                if (!TextUtils.isEmpty(sms) && message.getMessageBody().contains(sms)) 
                                	payments.a(sms, message.getMessageBody());
                            }
                        }
                    } catch (Exception e) {
                        // Catches a failure anywhere in parsing or matching, including a null pdus
                        // array.
                        bf.a(e);
                        // pending payments are refreshed after a failed read as well
                        messageReceived = true;
                    } finally {
                        // Runs h() at most once per broadcast, however many parts or payments
                        // matched.
                        if (messageReceived) payments.h();
                    }
                }
            }
        }
    }
}
