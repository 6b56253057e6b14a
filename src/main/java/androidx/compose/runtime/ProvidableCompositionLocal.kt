/*
 * Lets a composition local be given a value. provides, providesDefault and providesComputed build
 * ProvidedValue entries, and updatedStateOf turns each entry into the holder the composition
 * keeps, reusing the previous holder where it still fits. Dynamic entries write into the existing
 * state. Static entries reuse the holder only when the value is equal, and computed entries only
 * when the same lambda instance is passed. Otherwise valueHolderOf builds a new holder.
 */
package androidx.compose.runtime

/**
 * [CompositionLocal] 的可数据提供对应对象,
 * 用于返回 [ProvidedValue] 对象
 */
@Stable
public abstract class ProvidableCompositionLocal<T> constructor(
    defaultFactory: @DisallowComposableCalls () -> T
) : CompositionLocal<T>(defaultFactory) {

    /**
     * Returns the default [ProvidedValue] for [value]; used by [provides] and [providesDefault].
     */
    internal abstract fun defaultProvidedValue(value: T): ProvidedValue<T>

    /** 创建一个提供这个 [CompositionLocal] 的 [value] 的 [ProvidedValue] */
    public fun provides(value: T): ProvidedValue<T> = defaultProvidedValue(value)

    /**
     * 创建一个由 [compute] 计算值的 [ProvidedValue]
     */
    public fun providesComputed(compute: CompositionLocalAccessorScope.() -> T): ProvidedValue<T> {
        // Only compute is set here, and compute is what updatedStateOf and valueHolderOf check for
        // this kind of entry.
        return ProvidedValue(this, null, false, null, null, compute, false)
    }

    /**
     * 等同于调用 [provides] 后再对其调用 [ProvidedValue.ifNotAlreadyProvided]。
     */
    public fun providesDefault(value: T): ProvidedValue<T> =
        defaultProvidedValue(value).ifNotAlreadyProvided()

    /** 更新 [ValueHolder] 中提供的 [value] */
    @Suppress("UNCHECKED_CAST")
    override fun updatedStateOf(
        value: ProvidedValue<T>,
        holder: ValueHolder<T>?
    ): ValueHolder<T> {
        val result: ValueHolder<T>? = when (holder) {
            is DynamicValueHolder<T> -> if (value.isDynamic) {
                // Writing into the existing state keeps the same holder, so code already reading
                // that state sees the change.
                holder.also { holder.state.value = value.effectiveValue }
            } else null

            is StaticValueHolder<T> -> if (value.isStatic &&
                value.effectiveValue == holder.value
            ) holder else null

            is ComputedValueHolder<T> -> if (value.compute === holder.compute) holder else null
            else -> null
        }
        // Any mismatch, such as a static holder receiving a dynamic entry or a different compute
        // lambda, falls through to a new holder.
        return result ?: valueHolderOf(value)
    }

    /** 根据指定的 [ProvidedValue] 创建 [ValueHolder]. */
    @Suppress("UNCHECKED_CAST")
    private fun valueHolderOf(
        value: ProvidedValue<T>
    ): ValueHolder<T> = when {
        // Uses the entry's own state if it has one; otherwise makes a new mutable state from
        // value.value, with structural equality when no policy is given.
        value.isDynamic -> DynamicValueHolder<T>(
            value.state ?: mutableStateOf(
                value.value,
                value.mutationPolicy ?: structuralEqualityPolicy<T>()
            )
        )

        value.compute != null -> ComputedValueHolder<T>(value.compute)

        // A non-dynamic entry that still carries a state is wrapped as dynamic and shares that
        // state.
        value.state != null -> {
            DynamicValueHolder<T>(value.state)
        }

        else -> {
            val effectValue = value.effectiveValue
            StaticValueHolder<T>(effectValue)
        }
    }
}
