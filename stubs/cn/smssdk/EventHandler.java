// Stand-in for cn.smssdk.EventHandler, of an SMS verification SDK no registry serves.
package cn.smssdk;

/**
 * Receives the results of SMSSDK requests once registered with SMSSDK.registerEventHandler.
 */
public class EventHandler {

    /**
     * @param event  SMSSDK.EVENT_GET_VERIFICATION_CODE or SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE
     * @param result SMSSDK.RESULT_COMPLETE or SMSSDK.RESULT_ERROR
     * @param data   request data on success, a Throwable on error
     */
    public void afterEvent(int event, int result, Object data) {
    }
}
