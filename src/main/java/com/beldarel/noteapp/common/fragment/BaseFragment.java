package com.beldarel.noteapp.common.fragment;

import androidx.fragment.app.Fragment;

/**
 * description ：Fragment基类
 */
public class BaseFragment extends Fragment {
}
