/*
 * Declares MappedResponseModel as a class with no properties or methods.
 */
package com.selroria.android.mras

class MappedResponseModel()
