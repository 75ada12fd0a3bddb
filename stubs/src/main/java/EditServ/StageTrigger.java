// Stand-in for the exported-file model package EditServ: the class StageTrigger.
package EditServ;

import com.ibm.xmeta.model.XMetaBase.XMetaRepositoryObject;
import com.ibm.xmeta.model.XMetaBase.impl.ModelPackageImpl;

public interface StageTrigger extends XMetaRepositoryObject {

	default Integer getTriggerType() { return (Integer) ModelPackageImpl.get(this, "TriggerType"); }
	default void setTriggerType(Integer value) { ModelPackageImpl.set(this, "TriggerType", value); }
	default String getRoutineName() { return (String) ModelPackageImpl.get(this, "RoutineName"); }
	default void setRoutineName(String value) { ModelPackageImpl.set(this, "RoutineName", value); }
	default String getArg1Expression() { return (String) ModelPackageImpl.get(this, "Arg1Expression"); }
	default String getArg1RoutinesUsed() { return (String) ModelPackageImpl.get(this, "Arg1RoutinesUsed"); }
	default String getArg2Expression() { return (String) ModelPackageImpl.get(this, "Arg2Expression"); }
	default String getArg2RoutinesUsed() { return (String) ModelPackageImpl.get(this, "Arg2RoutinesUsed"); }
	default String getArg3Expression() { return (String) ModelPackageImpl.get(this, "Arg3Expression"); }
	default String getArg3RoutinesUsed() { return (String) ModelPackageImpl.get(this, "Arg3RoutinesUsed"); }
	default String getArg4Expression() { return (String) ModelPackageImpl.get(this, "Arg4Expression"); }
	default String getArg4RoutinesUsed() { return (String) ModelPackageImpl.get(this, "Arg4RoutinesUsed"); }
	default String getArg5Expression() { return (String) ModelPackageImpl.get(this, "Arg5Expression"); }
	default String getArg5RoutinesUsed() { return (String) ModelPackageImpl.get(this, "Arg5RoutinesUsed"); }
	default String getArg6Expression() { return (String) ModelPackageImpl.get(this, "Arg6Expression"); }
	default String getArg6RoutinesUsed() { return (String) ModelPackageImpl.get(this, "Arg6RoutinesUsed"); }
	default String getArg7Expression() { return (String) ModelPackageImpl.get(this, "Arg7Expression"); }
	default String getArg7RoutinesUsed() { return (String) ModelPackageImpl.get(this, "Arg7RoutinesUsed"); }
	default String getArg8Expression() { return (String) ModelPackageImpl.get(this, "Arg8Expression"); }
	default String getArg8RoutinesUsed() { return (String) ModelPackageImpl.get(this, "Arg8RoutinesUsed"); }
}
