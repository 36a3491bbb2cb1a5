package cn.beltavik.fragment;

import android.support.v4.app.Fragment;

/**
 * Recipe list fragment of the smart recipe screen; Activity_Zncp only declares a field of it and
 * shows its recipes in its own list.
 */
public class ZhiNengCaiPu_Fragment extends Fragment {
}
