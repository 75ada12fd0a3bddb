// Stand-in for the exported-file model package EditServ: the instances of ContainerStage.
package EditServ.impl;

import EditServ.ContainerStage;

public class ContainerStageImpl extends JobStageImpl implements ContainerStage {
}
