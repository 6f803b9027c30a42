// Stand-in for the iFlytek speech SDK (a cloud service; not served here): an error of the recogniser (the stand-in reports none).
package com.iflytek.cloud;

/**
 * Carries no error code, unlike the SDK's SpeechError.
 */
public class SpeechError extends Exception {
}
