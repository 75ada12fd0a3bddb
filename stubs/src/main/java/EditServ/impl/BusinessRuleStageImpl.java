// Stand-in for the exported-file model package EditServ: the instances of BusinessRuleStage.
package EditServ.impl;

import EditServ.BusinessRuleStage;

public class BusinessRuleStageImpl extends JobStageImpl implements BusinessRuleStage {
}
