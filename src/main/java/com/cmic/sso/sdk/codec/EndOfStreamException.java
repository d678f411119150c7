/*
 * A message-less IOException that BaseCodec.process catches as its normal signal to stop and call
 * onEnd.
 */
package com.cmic.sso.sdk.codec;

import java.io.IOException;

public class EndOfStreamException extends IOException {
}
