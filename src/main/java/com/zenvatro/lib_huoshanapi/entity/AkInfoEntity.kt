package com.zenvatro.lib_huoshanapi.entity

/**
 * Temporary access key of the image API; the token only works with the ak it was issued for.
 */
class AkInfoEntity(val ak: String = "", val token: String = "")
