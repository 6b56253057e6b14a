package com.android.mltcode.paycertificationapi

/** The app server's Retrofit service (RetrofitProvider.api); the calls of this build go through their own services. */
interface ApiService
