/*
 * Abstract support-library Fragment base that requires each subclass to implement a no-argument
 * loadData method.
 */
package com.syvilor.chat.view.fragment;

import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {


    public abstract void loadData();
}
