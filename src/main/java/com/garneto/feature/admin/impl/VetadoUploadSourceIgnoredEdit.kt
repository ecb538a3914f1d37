/*
 * A string callback that ignores whatever text it receives.
 */
package com.garneto.feature.admin.impl

private object VetadoUploadSourceIgnoredEdit : Function1<String, Unit> {
    override fun invoke(text: String) {}
}
