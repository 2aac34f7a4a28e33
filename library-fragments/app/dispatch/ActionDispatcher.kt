/*
 * Packs many small zero-argument actions into one lambda class. `kind` picks the branch, and
 * `first` and `second` carry that branch's inputs, cast to the expected type where they are used.
 * `invoke` is the entry point. It forwards the side-effect kinds to `dispatchVoid` and returns
 * Unit, sends 16 and 17 to `createDescriptor`, and computes kinds 1, 2, 18 and the fallback
 * inline. Several kinds report their result by writing into a `Ref.ObjectRef` passed as `first`
 * rather than by returning it. A kind paired with arguments of the wrong types fails with a
 * ClassCastException at its first cast.
 */
package app.dispatch

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * One lambda type whose behaviour is chosen by kind. The types of first and second depend on that
 * kind.
 */
class ActionDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Kind 8 stores the ref as first and the layout node as second, the reverse of this
     * constructor's parameter order.
     */
    constructor(
        node: androidx.compose.ui.node.a_2,
        ref: Ref.ObjectRef<Any?>,
    ) : this(8, ref, node)

    /**
     * Kinds 0 and 3–15 run dispatchVoid and return Unit. Kinds 16–17 build a descriptor and 18
     * builds a name-to-index map. Kind 7 and kinds above 18 reach the array branch.
     */
    override fun invoke(): Any? {
        val unit: Any = Unit
        val m1: Any? = this.second
        when (this.kind) {
            0 -> {
                this.dispatchVoid()
                return unit
            }

            2 -> {
                // A non-null `first` is returned unchanged, and a value is computed from `second`
                // only when `first` is null.
                var res: w0.d_2? = this.first as w0.d_2?
                if (res == null) {
                    // If r0() returns null, this branch returns null.
                    val o: i1.o_2? = (m1 as y.g_2).r0()
                    if (o != null) {
                        val size = f5.a_2.O(o.A())
                        res = i4.a_2.f(w0.c_2.b, size)
                    }
                }
                return res
            }

            // These kinds, like 0, do their work in `dispatchVoid`, which has no branch for 11 to
            // 15, so for those kinds `invoke` only returns Unit.
            3, 4, 5, 6, 8, 9, 10, 11, 12, 13, 14, 15 -> {
                this.dispatchVoid()
                return unit
            }

            16, 17 -> {
                return this.createDescriptor()
            }

            18 -> {
                val destination = LinkedHashMap<String, Int>()
                val descriptor = this.first as t8.e_2
                val mode = m1 as w8.c_2
                // Lowercasing is only done when mode.a.m is set and the descriptor kind is
                // t8.k_2.a. Locale.ROOT keeps the keys independent of the device locale.
                val convert = mode.a.m && descriptor.kind == t8.k_2.a
                x8.k_2.d(descriptor, mode)
                val n = descriptor.c()
                // For each index i, the alternate names and, when converting, the element's own
                // name are each passed to x8.k_2.a with i. For example, with convert on, element 2
                // named Foo and a single w8.h_2 holding A and b: a, b and foo are passed with
                // index 2.
                for (index in 0 until n) {
                    val element = descriptor.g(index)
                    val names = ArrayList<Any?>()
                    for (o2 in element) {
                        if (o2 is w8.h_2) {
                            names.add(o2)
                        }
                    }
                    // Alternate names are used only when exactly one w8.h_2 is attached. With none
                    // or with duplicates, the element adds no alternate names.
                    val name: w8.h_2? = if (names.size == 1) {
                        names.get(0) as w8.h_2?
                    } else {
                        null
                    }
                    val onames = name?.names
                    if (onames != null) {
                        for (value in onames) {
                            var str: String = value
                            if (convert) {
                                str = str.lowercase(Locale.ROOT)
                            }
                            x8.k_2.a(destination, descriptor, str, index)
                        }
                    }
                    // The element's own name is added only when converting.
                    val str: String? = if (convert) {
                        descriptor.d(index).lowercase(Locale.ROOT)
                    } else {
                        null
                    }
                    if (str != null) {
                        x8.k_2.a(destination, descriptor, str, index)
                    }
                }
                var map: Map<String, Int> = destination
                // An empty result is returned as emptyMap() instead of the empty LinkedHashMap.
                if (destination.isEmpty()) {
                    map = emptyMap()
                }
                return map
            }

            1 -> {
                // Kind 1 reads the current value from the holder in `first` and the item in
                // `second`, and builds the result from both plus a value taken from the item's
                // nested state.
                val value = (this.first as f0.q3<*>).value as w.k_2
                val item = m1 as w.m0_2
                return w.o_2(
                    item,
                    value,
                    x.t0_2(
                        item.a.e.value as f8.d_2,
                        value,
                    ),
                )
            }

            else -> {
                // Kind 7 and every kind not listed above reach this branch. A descriptor with zero
                // elements returns an empty array.
                val descriptor2 = this.first as t8.e_2
                val array = arrayOfNulls<String>(descriptor2.c())
                // Any element makes this branch throw.
                if (array.size > 0) {
                    descriptor2.d(0)
                    androidx.activity.b_2.u(m1)
                    throw java.lang.NullPointerException()
                }
                return array
            }
        }
    }

    /**
     * Runs the side-effect kinds. Results leave only through the refs and objects passed in, and a
     * kind with no branch here does nothing.
     */
    fun dispatchVoid() {
        when (this.kind) {
            // Kind 0 replaces whatever the ref in `first` held with the computed value.
            0 -> {
                (this.first as Ref.ObjectRef<Any?>).element =
                    k1.i0_2.p(this.second as r.t0_2, i1.j0_2.a)
            }
            3 -> {
                val owner = this.first as f0.s_2
                // Only checked, not used.
                this.second as f0.f1_2
                f0.s_2.b(owner, null, null)
            }
            4 -> {
                val set = this.first as h0.d_2<*>
                val observer = this.second as f0.g0_2
                val values = set.l
                val size = set.k
                // Only the first k slots of l are visited. A null in that range fails the cast to
                // Any.
                for (index in 0 until size) {
                    val element = values[index] as Any
                    (observer as f0.z_2).z(element)
                }
            }
            5 -> {
                val drawer = this.first as u0.c_2
                drawer.z.invoke(this.second as u0.d_2)
            }
            // Kind 6 overwrites the ref's element with whatever r0() returns, null included.
            6 -> {
                (this.first as Ref.ObjectRef<Any?>).element = (this.second as v0.m_2).r0()
            }
            8 -> {
                val layoutNode = this.second as androidx.compose.ui.node.a_2
                val ref = this.first as Ref.ObjectRef<Any?>
                val chain = layoutNode.F
                // Visits every node carrying kind bit 8, descending into delegating nodes.
                if ((chain.e.n and 8) != 0) {
                    // chain.e.n is checked first as a summary of the chain's bits, so when it
                    // lacks bit 8 no node is visited. Otherwise nodes are followed from chain.d
                    // through their o links.
                    var node: r0.n_2? = chain.d
                    while (node != null) {
                        if ((node.m and 8) != 0) {
                            // Each matching node starts an inner depth-first walk, where `current`
                            // is the node being handled and `stack` holds the matches still
                            // pending.
                            var current: r0.n_2? = node
                            var stack: h0.i_2<r0.n_2>? = null
                            while (current != null) {
                                // Each node whose T() is true replaces ref.element with a fresh
                                // n1.i_2, so later nodes write into the most recently created one.
                                if (current is k1.q1_2) {
                                    if (current.T()) {
                                        val config = n1.i_2()
                                        ref.element = config
                                        config.m = true
                                    }
                                    // V() only sets l on the element already in the ref, so a node
                                    // with V() true and T() false marks a configuration created by
                                    // an earlier node. The ref must already hold an n1.i_2 by
                                    // then.
                                    if (current.V()) {
                                        (ref.element as n1.i_2).l = true
                                    }
                                    // D receives the configuration only after T() and V() have
                                    // both been applied.
                                    current.D(ref.element as n1.i_2)
                                } else if ((current.m and 8) != 0 && current is k1.m_2) {
                                    var count = 0
                                    // Children are followed from y through their p_3 links, and
                                    // only those with bit 8 are counted.
                                    var child: r0.n_2? = current.y
                                    while (child != null) {
                                        if ((child.m and 8) != 0) {
                                            count++
                                            if (count == 1) {
                                                current = child
                                            } else {
                                                // The stack is created only when a second matching
                                                // child appears, with an initial capacity of 16.
                                                if (stack == null) {
                                                    stack = h0.i_2(arrayOfNulls<r0.n_2>(16))
                                                }
                                                // With matching children A, B and C: A becomes
                                                // current; at B, the stack is created and A and B
                                                // are pushed; C is then pushed; the walk then
                                                // continues from the stack.
                                                if (current != null) {
                                                    stack.b(current)
                                                    current = null
                                                }
                                                stack.b(child)
                                            }
                                        }
                                        child = child.p_3
                                    }
                                    // With exactly one matching child, the walk moves into it
                                    // without using the stack. With two or more, every match is
                                    // pushed and the walk resumes from the stack. With none, the
                                    // next node is popped.
                                    if (count == 1) continue
                                }
                                // `current` is refilled through k1.i0_2.f from the stack, and when
                                // that yields null the inner walk ends and the outer loop moves to
                                // o.
                                current = k1.i0_2.f(stack)
                            }
                        }
                        node = node.o
                    }
                }
            }
            9 -> {
                val coordinator = this.first as k1.n0_2
                val owner = coordinator.a().u
                var scope: i1.k0_2? = owner?.r
                // Resolved for its side effects; the placement calls below are static.
                if (scope == null) {
                    scope = k1.i0_2.z(coordinator.a).placementScope
                }
                val params = this.second as k1.l0_2
                val layerBlock = params.J
                // Without a layer block, the coordinator is placed with d. Otherwise it is placed
                // with k, passing the block.
                if (layerBlock == null) {
                    val placed = coordinator.a()
                    val position = params.K
                    val zIndex = params.L
                    i1.k0_2.d(
                        placed,
                        position,
                        zIndex,
                    )
                } else {
                    val placed = coordinator.a()
                    val position = params.K
                    val zIndex = params.L
                    i1.k0_2.k(
                        placed,
                        position,
                        zIndex,
                        layerBlock,
                    )
                }
            }
            10 -> {
                val coordinator = this.first as k1.d1_2
                val item = this.second as x0.n_2
                coordinator.n0(item)
            }
        }
    }

    /**
     * Only `invoke` calls this, with kind 16 or 17. Kind 16 reads `first` as a serializer and
     * `second` as the serial name, while the other path swaps those roles.
     */
    fun createDescriptor(): t8.e_2 {
        val m1: Any? = this.second
        when (this.kind) {
            // One element per enum constant, in declaration order, named by the constant's name.
            16 -> {
                val serializer = this.first as v8.i_2<*>
                val serialName = m1 as String
                val values = serializer.c as Array<Enum<*>>
                // The descriptor is sized to the constant count, so three constants give
                // v8.h_2(serialName, 3) followed by three j calls.
                val descriptor: v8.s_2 = v8.h_2(serialName, values.size)
                for (value in values) {
                    descriptor.j(value.name, false)
                }
                return descriptor
            }
            else -> return k8.d0_2.w(
                this.first as String,
                t8.m_2.d,
                arrayOf<t8.e_2>(),
                androidx.compose.ui.platform.w0_2(m1 as v8.i_2<*>, 16),
            )
        }
    }
}
