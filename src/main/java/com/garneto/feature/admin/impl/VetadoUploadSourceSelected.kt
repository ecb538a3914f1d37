package com.garneto.feature.admin.impl

private object VetadoUploadSourceSelected : Function1<String, Unit> {
    override fun invoke(it: String) {}
}
