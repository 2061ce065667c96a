/*
 * Adds no members; all of its behavior comes from BaseViewModel2.
 */
package com.zaltabex.module_home.model;

import com.zaltabex.libbasecoreui.viewmodel.BaseViewModel2;

public class HomePageModel extends BaseViewModel2 {
}
