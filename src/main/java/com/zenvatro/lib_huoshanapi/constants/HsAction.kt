/*
 * Image operations; each name is sent verbatim as the Action form field.
 */
package com.zenvatro.lib_huoshanapi.constants

enum class HsAction {
    EnhancePhoto, ConvertPhoto, JPCartoon
}
