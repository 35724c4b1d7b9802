/*
 * Custom javax.inject scope, kept at runtime; each component instance holds one copy of a binding
 * with this scope.
 */
package com.renrera.photoeditor.light.common.scopes

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
