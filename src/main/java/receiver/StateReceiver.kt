/*
 * Makes StateReceiver another name for SdcardReceiver.
 */
package receiver

typealias StateReceiver = SdcardReceiver
