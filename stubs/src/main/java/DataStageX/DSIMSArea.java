// Stand-in for the repository's model package DataStageX: the class DSIMSArea.
package DataStageX;


public interface DSIMSArea extends DSIMSSubObject {
}
