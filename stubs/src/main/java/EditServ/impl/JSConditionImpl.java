// Stand-in for the exported-file model package EditServ: the instances of JSCondition.
package EditServ.impl;

import EditServ.JSCondition;

public class JSConditionImpl extends JobStageImpl implements JSCondition {
}
