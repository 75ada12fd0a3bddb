package com.ibm.datastage.impactanalysis.service.path;

import com.ibm.datastage.analysis.service.path.AnalysisPath;
import com.ibm.datastage.impactanalysis.service.ImpactAnalysisException;
import com.ibm.datastage.impactanalysis.service.ImpactAnalysisFilterInfo;
import com.ibm.datastage.jlog.DSJulLogger;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns an analysis path into linear impact analysis paths by walking its
 * nodes, converting the walked paths and mapping them.
 */
public class ImpactAnalysisPathProcessor {
	//
	// Private data
	//
	private DSJulLogger logger_;

	//
	// Construction and access
	//

	/**
	 * Construct a new ImpactAnalysisPathProcessor.
	 */
	public ImpactAnalysisPathProcessor() {
		// All debug and warning output of this class goes to the "IIS-DSTAGE-ANALYSIS" logger.
		logger_ = DSJulLogger.getLogger("IIS-DSTAGE-ANALYSIS");

		return;
	}

	//
	// Utility methods
	//

	/**
	 * Get the linear paths of an analysis path. The nodes of the analysis path
	 * are walked, the resulting paths converted and then mapped from their
	 * persistent form.
	 * 
	 * @param analysisPath the analysis path to walk
	 * @param filterInfoList list of ImpactAnalysisFilterInfo objects passed to
	 *            the node walker
	 * @param maxPathsPerTarget maximum number of paths per target
	 * @param maxPathsTotal maximum number of paths in total
	 * 
	 * @return list of linear paths
	 * @throws ImpactAnalysisException if walking, converting or mapping fails
	 */
	public List getLinearPaths(AnalysisPath analysisPath,
			List filterInfoList, int maxPathsPerTarget, int maxPathsTotal)
			throws ImpactAnalysisException {
		List paths;
		long elapsedStart, elapsedWalk, elapsedConvert, elapsedMap;

		elapsedStart = System.currentTimeMillis();

		elapsedStart = System.currentTimeMillis();

		try {
			// walk the nodes of the analysis path
			AnalysisPathNodeConverter nodeConverter = new AnalysisPathNodeConverter();
			// One converter instance is handed to the walker and is then used to convert the
			// walked paths. Keep the order walk, convert, map, since each step takes the previous
			// step's result.
			ImpactAnalysisNodeWalker nodeWalker = new ImpactAnalysisNodeWalker(
					nodeConverter);
			nodeWalker.setFilterInfoList(filterInfoList);
			nodeWalker.setMaxPathsPerTarget(maxPathsPerTarget);
			nodeWalker.setMaxPathsTotal(maxPathsTotal);

			paths = nodeWalker.doNodeWalk(analysisPath);
			elapsedWalk = System.currentTimeMillis() - elapsedStart;

			// convert the walked paths
			elapsedStart = System.currentTimeMillis();
			paths = nodeConverter.convertAllPaths(paths);
			elapsedConvert = System.currentTimeMillis() - elapsedStart;

			// map the converted paths from their persistent form
			elapsedStart = System.currentTimeMillis();
			AnalysisPathMapper mapper = new AnalysisPathMapper();
			// The return value of fromPersistent() is not assigned. The list returned by this
			// method is the one produced by convertAllPaths().
			mapper.fromPersistent(paths);
			elapsedMap = System.currentTimeMillis() - elapsedStart;

			// The timing message is only formatted when debug logging is on.
			if (logger_.isDebugEnabled()) {
				String s;
				Object[] args;

				args = new Object[] { String.valueOf(elapsedWalk),
						String.valueOf(elapsedConvert),
						String.valueOf(elapsedMap) };
				s = MessageFormat.format("Elapsed (ms) Walk: {0}  Convert: {1}  Map: {2}",
						args);
				logger_.debug(s);
			}
		} catch (ImpactAnalysisException exc) {
			String s;

			s = "Encountered ImpactAnalysisException";
			logger_.warn(s, exc);

			// An ImpactAnalysisException is logged and rethrown unchanged.
			throw exc;
		} catch (Exception exc) {
			String s;

			s = "Encountered unexpected exception";
			logger_.warn(s, exc);

			// Any other exception, runtime ones included, is logged and wrapped. Callers therefore
			// only ever see ImpactAnalysisException.
			throw new ImpactAnalysisException(s, exc);
		}

		return paths;
	}

	/**
	 * Convenience wrapper for getLinearPaths() specifying a single target and a
	 * maximum paths total; the paths per target are passed as -1.
	 * 
	 * @param analysisPath the analysis path to walk
	 * @param targetRid target rid for which to find the linear paths.
	 * @param maxPathsTotal maximum number of path results.
	 * 
	 * @return list of linear paths
	 * @throws ImpactAnalysisException if walking, converting or mapping fails
	 */
	public List getLinearPathsToTarget(AnalysisPath analysisPath,
			String targetRid, int maxPathsTotal) throws ImpactAnalysisException {
		List filterList;

		filterList = new ArrayList();
		filterList.add(new ImpactAnalysisFilterInfo(targetRid));

		// The target rid becomes the only filter entry. The per-target limit is passed as -1, and
		// only the total limit comes from the caller.
		return (getLinearPaths(analysisPath, filterList, -1, maxPathsTotal));
	}
}
