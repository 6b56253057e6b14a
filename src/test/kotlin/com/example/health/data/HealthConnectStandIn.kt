/*
 * Implements HealthConnectClient in memory for Robolectric tests. Inserted records live in a list,
 * and reads and deletes filter it by record class and time window. Permissions come from a mutable
 * set the test fills. publishSystemService registers a do-nothing binder under the service name so
 * availability checks find Health Connect, while the app's calls land on this object. Updates,
 * reads by id, aggregation and change tokens throw UnsupportedOperationException.
 */
package com.example.health.data

import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.HealthConnectFeatures
import androidx.health.connect.client.PermissionController
import androidx.health.connect.client.aggregate.AggregationResult
import androidx.health.connect.client.aggregate.AggregationResultGroupedByDuration
import androidx.health.connect.client.aggregate.AggregationResultGroupedByPeriod
import androidx.health.connect.client.records.InstantaneousRecord
import androidx.health.connect.client.records.IntervalRecord
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.request.AggregateGroupByDurationRequest
import androidx.health.connect.client.request.AggregateGroupByPeriodRequest
import androidx.health.connect.client.request.AggregateRequest
import androidx.health.connect.client.request.ChangesTokenRequest
import androidx.health.connect.client.request.ReadRecordsRequest
import androidx.health.connect.client.response.ChangesResponse
import androidx.health.connect.client.response.InsertRecordsResponse
import androidx.health.connect.client.response.ReadRecordResponse
import androidx.health.connect.client.response.ReadRecordsResponse
import androidx.health.connect.client.time.TimeRangeFilter
import android.os.IInterface
import org.robolectric.shadows.ShadowServiceManager
import java.lang.reflect.Proxy
import java.time.Instant
import kotlin.reflect.KClass

/**
 * Stand-in for the Health Connect system service under Robolectric: keeps the records written to it
 * (a record with the same client id replaces the earlier one, as Health Connect does) and reads them
 * back by type and time; the permissions granted are [granted].
 */
class HealthConnectStandIn : HealthConnectClient {
    /**
     * Tests add permission strings here directly; getGrantedPermissions returns a copy and
     * revokeAllPermissions empties the set.
     */
    val granted = mutableSetOf<String>()
    /**
     * Kept in insertion order, which is also the order readRecords returns matches in.
     */
    val records = mutableListOf<Record>()

    override val permissionController: PermissionController = object : PermissionController {
        override suspend fun getGrantedPermissions(): Set<String> = granted.toSet()
        override suspend fun revokeAllPermissions() = granted.clear()
    }

    override val features: HealthConnectFeatures = object : HealthConnectFeatures {
        // Reports every feature as unavailable, whatever code is asked.
        override fun getFeatureStatus(feature: Int) = HealthConnectFeatures.FEATURE_STATUS_UNAVAILABLE
    }

    override suspend fun insertRecords(records: List<Record>): InsertRecordsResponse {
        records.forEach { record ->
            val clientId = record.metadata.clientRecordId
            // Records without a client id are always appended, so inserting one twice keeps both.
            if (clientId != null) {
                // Replacement needs the same record class and the same client id, so two record
                // classes sharing an id do not replace each other.
                this.records.removeAll { it::class == record::class && it.metadata.clientRecordId == clientId }
            }
            this.records.add(record)
        }
        // Returns one id per input record in order, with an empty string for records that have no
        // client id.
        return InsertRecordsResponse(records.map { it.metadata.clientRecordId ?: "" })
    }

    /**
     * Uses only the request's record type and Instant time bounds, and returns all matches in one
     * page with a null page token.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun <T : Record> readRecords(request: ReadRecordsRequest<T>): ReadRecordsResponse<T> =
        ReadRecordsResponse(
            records.filter { request.recordType.isInstance(it) && inRange(it, request.timeRangeFilter) } as List<T>,
            null
        )

    /**
     * Deletes every record of the class whose start falls in the filter, by the same rule
     * readRecords uses.
     */
    override suspend fun deleteRecords(recordType: KClass<out Record>, timeRangeFilter: TimeRangeFilter) {
        records.removeAll { recordType.isInstance(it) && inRange(it, timeRangeFilter) }
    }

    /**
     * Interval records are placed by startTime and instantaneous ones by time. The window includes
     * its start and excludes its end, and a null bound is open. For example, a record starting at
     * 10:00 matches 10:00–11:00 but not 09:00–10:00.
     */
    private fun inRange(record: Record, filter: TimeRangeFilter): Boolean {
        val start: Instant = (record as? IntervalRecord)?.startTime ?: (record as InstantaneousRecord).time
        return (filter.startTime == null || !start.isBefore(filter.startTime)) &&
            (filter.endTime == null || start.isBefore(filter.endTime))
    }

    companion object {
        /**
         * Publishes a "healthconnect" service, so that HealthConnectClient.getSdkStatus finds Health
         * Connect on this (Android 14+) phone. Nothing calls the service itself: the client is this class.
         */
        @JvmStatic
        fun publishSystemService() {
            @Suppress("UNCHECKED_CAST")
            val aidl = Class.forName("android.health.connect.aidl.IHealthConnectService") as Class<out IInterface>
            // A dynamic proxy that answers every method call with null.
            val service = Proxy.newProxyInstance(aidl.classLoader, arrayOf(aidl)) { _, _, _ -> null } as IInterface
            // Registered as "healthconnect" so a lookup of that service name finds a binder.
            ShadowServiceManager.addBinderService("healthconnect", aidl, service)
        }
    }

    /**
     * The operations below are not supported and throw on any call.
     */
    override suspend fun updateRecords(records: List<Record>) = throw UnsupportedOperationException()
    override suspend fun deleteRecords(
        recordType: KClass<out Record>, recordIdsList: List<String>, clientRecordIdsList: List<String>
    ) = throw UnsupportedOperationException()
    override suspend fun <T : Record> readRecord(recordType: KClass<T>, recordId: String): ReadRecordResponse<T> =
        throw UnsupportedOperationException()
    override suspend fun aggregate(request: AggregateRequest): AggregationResult = throw UnsupportedOperationException()
    override suspend fun aggregateGroupByDuration(
        request: AggregateGroupByDurationRequest
    ): List<AggregationResultGroupedByDuration> = throw UnsupportedOperationException()
    override suspend fun aggregateGroupByPeriod(
        request: AggregateGroupByPeriodRequest
    ): List<AggregationResultGroupedByPeriod> = throw UnsupportedOperationException()
    override suspend fun getChangesToken(request: ChangesTokenRequest): String = throw UnsupportedOperationException()
    override suspend fun getChanges(changesToken: String): ChangesResponse = throw UnsupportedOperationException()
}
