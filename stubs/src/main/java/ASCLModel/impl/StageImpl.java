// Stand-in for the repository's model package ASCLModel: the typed instance of Stage.
package ASCLModel.impl;

import ASCLModel.Stage;

public abstract class StageImpl extends JobComponentImpl implements Stage {
}
