// Stand-in for the Qiniu SDK's fixed upload zone (FixedZone): the upload hosts of one region.
package com.qiniu.android.common;

public class FixedZone {
    /** South China. */
    public static final FixedZone zone2 = new FixedZone(new String[]{"upload-z2.qiniup.com", "up-z2.qiniup.com"});

    public final String[] upDomains;

    public FixedZone(String[] upDomains) {
        this.upDomains = upDomains;
    }
}
