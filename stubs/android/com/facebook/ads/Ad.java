// Stand-in for the Audience Network ad SDK, which is not rebuilt here: an ad that a listener
// is told about.
package com.facebook.ads;

public interface Ad {
}
