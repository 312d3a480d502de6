/*
 * Runs every shared check for the first app, with the second as other.
 */
package com.zenvinia.songlalala;

import com.zenvinia.AppTest;

public class SongLalalaTest extends AppTest {

    public SongLalalaTest() {
        super("com.zenvinia.songlalala", "com.zenvinia.songtoy", "HERCEG x OPITZ BARBI x MISSH - La La La");
    }
}
