// Cut verbatim from src/pending/java/app/ui/DispatchLambda.kt: the kotlinx.serialization branch (type 3,
// the element-descriptor builder of an EnumDescriptor) that R8 had merged into the build-click lambda.

    constructor(count: Int, name: String, descriptor: v8.h_2) : super(0) {
        type = 3
        index = count
        callback = name
        kind = descriptor
    }

            else -> {
                // `index` is the entry count here. It must not exceed the size of descriptor.e,
                // and a count of 0 returns an empty array.
                val count = index
                val descriptor = kind as v8.h_2
                // One child descriptor per enum entry, named "<serialName>.<entry>"
                val entries = arrayOfNulls<t8.e_2>(count)
                for (i in 0 until count) {
                    entries[i] = k8.d0_2.w(
                        (callback as String) + "." + descriptor.e[i],
                        t8.m_2.d,
                        arrayOf<t8.e_2>(),
                        t8.i_2.k
                    )
                }
                entries
            }
