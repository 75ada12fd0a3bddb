// Stand-in for the metadata repository's asset import: the RID an object had in the import and the
// one it has in the repository.
package com.ibm.iis.xmeta.importexport;

public class MatchedPair {

	private final String importedRid;
	private final String repositoryRid;

	public MatchedPair(String importedRid, String repositoryRid) {
		this.importedRid = importedRid;
		this.repositoryRid = repositoryRid;
	}

	public String getImportedRid() {
		return importedRid;
	}

	public String getRepositoryRid() {
		return repositoryRid;
	}
}
