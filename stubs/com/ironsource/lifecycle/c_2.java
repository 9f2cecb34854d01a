/* Stand-in for the ironSource SDK's (obfuscated) app lifecycle listener: told of one app lifecycle event by b(). */
package com.ironsource.lifecycle;

public interface c_2 {
    void b();
}
