/*
 * An IOException carrying a message, so codec errors travel through the existing throws
 * IOException signatures.
 */
package com.cmic.sso.sdk.codec;

import java.io.IOException;

public class CodecException extends IOException {
    public CodecException(String string) {
        super(string);
    }
}
