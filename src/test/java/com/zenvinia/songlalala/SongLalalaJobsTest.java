package com.zenvinia.songlalala;

import com.zenvinia.AppJobsTest;

public class SongLalalaJobsTest extends AppJobsTest {

    public SongLalalaJobsTest() {
        super("com.zenvinia.songlalala", "com.zenvinia.songtoy", "HERCEG x OPITZ BARBI x MISSH - La La La");
    }
}
