/*
 * Empty common base for the payment fragments, built on the support-library Fragment.
 */
package com.belnelio.ui.cost;

import android.support.v4.app.Fragment;

public abstract class PayAbstractFragment extends Fragment {

}
