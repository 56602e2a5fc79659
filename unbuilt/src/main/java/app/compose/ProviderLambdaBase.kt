/*
 * Declares an abstract base whose constructor passes a CompositionLocalFactory to z_2.
 */
package app.compose

import kotlin.jvm.internal.z_2

abstract class ProviderLambdaBase(factory: CompositionLocalFactory) : z_2(factory)
