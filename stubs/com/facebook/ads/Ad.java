// Stand-in for the Facebook Audience Network Ad interface (SDK not served by any registry).
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void destroy();
}
