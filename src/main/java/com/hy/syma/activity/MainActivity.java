package com.hy.syma.activity;

/**
 * The flight screen. Only the class the start screens open is here; the flight screen's own
 * content is written with the flight screen.
 */
public class MainActivity extends BaseActivity {
}
