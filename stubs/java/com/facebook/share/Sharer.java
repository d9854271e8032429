// Stand-in for the Facebook SDK (the sign-in service is not rebuilt): what a share gives back.
package com.facebook.share;

public interface Sharer {
    class Result {
        Result() {
        }
    }
}
