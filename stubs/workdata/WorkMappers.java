// Stand-in for WorkManager's WorkSpec.WORK_INFO_MAPPER.
package workdata;

import mapping.MappingFunction;

/**
 * One shared mapper, built with a null target and kind 11.
 */
public final class WorkMappers {
    public static final MappingFunction workInfoMapper = new MappingFunction(null, 11);
}
