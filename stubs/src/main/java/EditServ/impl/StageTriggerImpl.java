// Stand-in for the exported-file model package EditServ: the instances of StageTrigger.
package EditServ.impl;

import EditServ.StageTrigger;

import com.ibm.xmeta.model.XMetaBase.impl.XMetaRepositoryObjectImpl;

public class StageTriggerImpl extends XMetaRepositoryObjectImpl implements StageTrigger {
}
