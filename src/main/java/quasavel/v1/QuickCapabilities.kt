/*
 * Builder-style Kotlin helpers for the QuickCapabilities message and its Android and Ios
 * submessages. The file's JVM name sets the class that Java callers see. quickCapabilities starts
 * from a new builder, while each copy starts from toBuilder() of an existing message. In both, the
 * block runs on a Dsl wrapper before _build(), so the source message is left unchanged.
 */
@file:kotlin.jvm.JvmName("QuickCapabilitiesKtKt")

package quasavel.v1

/**
 * This JVM name is the one Java sees for this function.
 */
@kotlin.jvm.JvmName("_initializequickCapabilities")
public inline fun quickCapabilities(block: QuickCapabilitiesKt.Dsl.() -> kotlin.Unit): quasavel.v1.InitializationRequestOuterClass.QuickCapabilities =
  QuickCapabilitiesKt.Dsl._create(quasavel.v1.InitializationRequestOuterClass.QuickCapabilities.newBuilder()).apply { block() }._build()
public inline fun quasavel.v1.InitializationRequestOuterClass.QuickCapabilities.copy(block: QuickCapabilitiesKt.Dsl.() -> kotlin.Unit): quasavel.v1.InitializationRequestOuterClass.QuickCapabilities =
  QuickCapabilitiesKt.Dsl._create(this.toBuilder()).apply { block() }._build()
/**
 * A protobuf getter returns a default instance when the field is unset, so hasAndroid() is checked
 * first to give null instead.
 */
public val quasavel.v1.InitializationRequestOuterClass.QuickCapabilitiesOrBuilder.androidOrNull: quasavel.v1.InitializationRequestOuterClass.QuickCapabilities.Android?
  get() = if (hasAndroid()) getAndroid() else null
public val quasavel.v1.InitializationRequestOuterClass.QuickCapabilitiesOrBuilder.iosOrNull: quasavel.v1.InitializationRequestOuterClass.QuickCapabilities.Ios?
  get() = if (hasIos()) getIos() else null
/**
 * Copies a submessage the same way, through its own Dsl wrapper.
 */
public inline fun quasavel.v1.InitializationRequestOuterClass.QuickCapabilities.Android.copy(block: QuickCapabilitiesKt.AndroidKt.Dsl.() -> kotlin.Unit): quasavel.v1.InitializationRequestOuterClass.QuickCapabilities.Android =
  QuickCapabilitiesKt.AndroidKt.Dsl._create(this.toBuilder()).apply { block() }._build()
public inline fun quasavel.v1.InitializationRequestOuterClass.QuickCapabilities.Ios.copy(block: QuickCapabilitiesKt.IosKt.Dsl.() -> kotlin.Unit): quasavel.v1.InitializationRequestOuterClass.QuickCapabilities.Ios =
  QuickCapabilitiesKt.IosKt.Dsl._create(this.toBuilder()).apply { block() }._build()
