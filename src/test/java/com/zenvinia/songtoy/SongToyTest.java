package com.zenvinia.songtoy;

import com.zenvinia.AppTest;

public class SongToyTest extends AppTest {

    public SongToyTest() {
        // Same checks for the second app, first as other.
        super("com.zenvinia.songtoy", "com.zenvinia.songlalala", "Netta - Toy 2018");
    }
}
