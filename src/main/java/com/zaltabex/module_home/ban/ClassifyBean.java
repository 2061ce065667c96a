/*
 * Declares an empty class with no fields or methods.
 */
package com.zaltabex.module_home.ban;

public class ClassifyBean {

}
