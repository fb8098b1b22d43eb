package app.channel

import android.net.Uri

fun ChannelKeyFields.toOrigin(): String =
    Uri.parse(settingsUrl).let {
        Uri.Builder()
            .scheme(it.scheme)
            .encodedAuthority(it.encodedAuthority)
            .build()
            .toString()
    }
