package com.zenvinia.songtoy;

import com.zenvinia.AppJobsTest;

public class SongToyJobsTest extends AppJobsTest {

    public SongToyJobsTest() {
        super("com.zenvinia.songtoy", "com.zenvinia.songlalala", "Netta - Toy 2018");
    }
}
