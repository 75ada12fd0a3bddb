// Stand-in for the exported-file model package EditServ: the instances of TeradataExportStage.
package EditServ.impl;

import EditServ.TeradataExportStage;

public class TeradataExportStageImpl extends JobStageImpl implements TeradataExportStage {
}
