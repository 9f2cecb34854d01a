/* Stand-in for the ironSource SDK's (obfuscated) app lifecycle manager: holds its lifecycle listeners in h. */
package com.ironsource.lifecycle;

import java.util.concurrent.CopyOnWriteArrayList;

public class d_2 {
    public final CopyOnWriteArrayList<c_2> h = new CopyOnWriteArrayList<>();
}
