package com.galnevex.businesssdk.network.repository

/** A repository of the platform's data, over one Retrofit service. */
interface Repository<T> {
    val api: T
}
