/*
 * Returns the given object unchanged when it already is of the reified Impl type; otherwise it
 * builds an Impl from it with the factory.
 */
package jp.jalronix.sugar.infrastructure

object ObjectUtil {
    /**
     * @example
     * ObjectUtil.castElseBuild(_account) { Account(it) }
     */
    inline fun <Interface, reified Impl> castElseBuild(
        domainObj: Interface,
        factory: (domainObj: Interface) -> Impl
    ): Impl {
        return if (domainObj !is Impl) {
            factory(domainObj)
        } else {
            domainObj
        }
    }
}
